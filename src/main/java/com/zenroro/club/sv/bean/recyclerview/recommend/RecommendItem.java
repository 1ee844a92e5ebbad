/*
 * Holds one recommended user's id, nickname, signature and voice intro, and reports its list row
 * type by passing itself to the factory.
 */
package com.zenroro.club.sv.bean.recyclerview.recommend;

import com.zenroro.club.sv.bean.recyclerview.ListTypeFactory;
import com.zenroro.club.sv.bean.recyclerview.Visitable;

/**
 * 推荐用户：昵称、签名和语音介绍
 */
public class RecommendItem implements Visitable {
    private int uid;
    private String nick;
    private String sign;
    private String voice;

    public void setUid(int uid) {
        this.uid = uid;
    }

    public int getUid() {
        return uid;
    }

    public String getNick() {
        return nick;
    }

    public String getSign() {
        return sign;
    }

    public String getVoice() {
        return voice;
    }

    @Override
    public int type(ListTypeFactory factory) {
        // Passing this as a RecommendItem selects the factory's overload for that class, which is
        // what ties this bean to its row type.
        return factory.type(this);
    }
}
