package com.jalnevo.Sechs.se_dao;

/** A text conversation (mailbox) of mine (id) with another user (userid). */
public class ConversationTextBean extends ConversationBean {
}
