/*
 * Reports a skill picked in the second grid to switchSkill with type 2, which sets the selection
 * mark on the header grid's adapter.
 */
package com.zenroro.club.sv.newlike.home;

import com.zenroro.club.sv.bean.Skill;
import com.zenroro.club.sv.newlike.adapter.SkillAdapter;

class SecondSkillClickListener implements SkillAdapter.OnSkillSelectListener {

    final NewLikeFragment2 fragment;

    SecondSkillClickListener(NewLikeFragment2 newLikeFragment2) {
        this.fragment = newLikeFragment2;
    }

    @Override
    public void onSkillSelect(Skill skill) {
        fragment.switchSkill(2, skill.getSid());
    }
}
