/*
 * Forwards a skill picked in the skill adapter to the fragment by calling switchSkill with 1 and
 * that skill's id.
 */
package com.zenroro.club.sv.newlike.home;

import com.zenroro.club.sv.bean.Skill;
import com.zenroro.club.sv.newlike.adapter.SkillAdapter;

class SkillSelectCallback implements SkillAdapter.OnSkillSelectListener {
    final NewLikeRecommendFragment fragment;

    SkillSelectCallback(NewLikeRecommendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSkillSelect( Skill skill) {
        fragment.switchSkill(1, skill.getSid());
    }
}
