package com.jalnevo.Sechs.se_model;

import com.jalnevo.Sechs.se_base.Comment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The comments of the feed, by the nick of the dynamic's author, and the app's fixed texts. */
public class DateModel {
    private static Map<String, List<Comment>> commentMap = new HashMap<>();

    private static final String[] TUODAN = {
            "终于脱单啦，谢谢这里的缘分！", "第一次约会去看了海，紧张又开心。", "聊了三个月，今天见面了。",
            "他记得我说过的每一句话。", "原来喜欢一个人是这种感觉。", "单身二十五年，今天画上句号。",
            "一起做饭的周末最幸福。", "异地恋也能很甜。", "她说我的签名很有趣，就这样认识了。",
            "谢谢你出现在我的生命里。", "从网友到恋人，只用了一个夏天。", "今天是我们在一起的第一百天。",
            "一起跑步，一起变得更好。", "同城的缘分，一拍即合。", "他送的第一束花还放在桌上。",
            "相亲没成，这里却遇见了你。", "两个吃货的爱情。", "我们都喜欢猫，这就够了。",
            "第一次牵手，心跳好快。", "她的笑容治愈了我。", "脱单秘诀：真诚。",
            "一起去看了演唱会，超开心！", "从陌生到熟悉，感谢每一次聊天。", "愿所有人都能遇见对的人。",
            "告白成功，今天是个好日子！"};

    private static final String[] LABEL = {
            "温柔", "幽默", "阳光", "文艺", "运动", "旅行", "美食", "音乐", "电影", "宅", "萌宠", "摄影"};

    public static void initComment() {
        commentMap = new HashMap<>();
    }

    public static Map<String, List<Comment>> getCommentMap() {
        return commentMap;
    }

    /** Never null: an empty list, kept in the map, for a nick that has no comments yet. */
    public static List<Comment> getComment(String nick) {
        List<Comment> list = commentMap.get(nick);
        if (list == null) {
            list = new ArrayList<>();
            commentMap.put(nick, list);
        }
        return list;
    }

    public static String[] Tuodan() {
        return TUODAN;
    }

    public static String[] Label() {
        return LABEL;
    }
}
