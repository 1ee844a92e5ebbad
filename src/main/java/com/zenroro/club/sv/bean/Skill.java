/*
 * Mutable skill category with a numeric sid and a display name, listed by SkillResponse.
 */
package com.zenroro.club.sv.bean;

/**
 * 技能分类
 */
public class Skill {
    private int sid;
    private String name;

    public int getSid() {
        return sid;
    }

    public void setSid(int sid) {
        this.sid = sid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
