/*
 * Supplies RowAdapter with a Comment's head URL, nick and content. note is not overridden, so the
 * date field of each row stays empty.
 */
package com.jalnevo.Sechs.se_adpter;

import android.content.Context;

import com.jalnevo.Sechs.se_base.Comment;

import java.util.List;

public class CommentAdapter extends RowAdapter<Comment> {

    public CommentAdapter(Context context, List<Comment> list) {
        super(context, list);
    }

    @Override
    String head(Comment item) { return item.getHeadurl(); }

    @Override
    String nick(Comment item) { return item.getNick(); }

    @Override
    String text(Comment item) { return item.getContent(); }
}
