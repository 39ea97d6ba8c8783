package com.jalnevo.Sechs.se_model;

import com.jalnevo.Sechs.se_base.Comment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The comments of the feed, by the nick of the dynamic's author, and the app's fixed texts. */
public class DataModel {
    private static Map<String, List<Comment>> commentMap = new HashMap<>();

    private static final String[] TUODAN = {
            "终于脱单啦！", "第一次约会去看海。", "聊了三个月，今天见面了。", "他记得我说的每句话。", "原来这就是喜欢。",
            "单身二十五年，结束了。", "一起做饭的周末。", "异地恋也很甜。", "因为签名认识了她。", "谢谢你的出现。",
            "从网友到恋人。", "在一起第一百天。", "一起跑步，一起变好。", "同城的缘分。", "他送的第一束花。",
            "相亲没成，却遇见你。", "两个吃货的爱情。", "我们都喜欢猫。", "第一次牵手。", "她的笑容治愈了我。",
            "脱单秘诀：真诚。", "一起看了演唱会！", "感谢每一次聊天。", "愿你遇见对的人。", "告白成功！"};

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

    public static String[] tuodan() {
        return TUODAN;
    }

    public static String[] labels() {
        return LABEL;
    }
}
