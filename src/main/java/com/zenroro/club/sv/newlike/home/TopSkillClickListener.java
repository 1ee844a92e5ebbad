/*
 * Reports a skill picked in the header grid to switchSkill with type 1, so the selection mark is
 * set on the second grid's adapter.
 */
package com.zenroro.club.sv.newlike.home;

import com.zenroro.club.sv.bean.Skill;
import com.zenroro.club.sv.newlike.adapter.SkillAdapter;

class TopSkillClickListener implements SkillAdapter.OnSkillSelectListener {
    final NewLikeFragment2 fragment;

    TopSkillClickListener(NewLikeFragment2 newLikeFragment2) {
        this.fragment = newLikeFragment2;
    }

    @Override
    public void onSkillSelect(Skill skill) {
        fragment.switchSkill(1, skill.getSid());
    }
}
