/*
 * Pager adapter that builds a fresh IdolListSlide for an idol each time getItem is asked for a
 * position. It keeps the caller's list by reference, so getCount follows later changes to that
 * list.
 */
package com.eltator.app.views.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.eltator.app.fragments.Idol.IdolListSlide;
import com.eltator.app.models.Idol;

import java.util.ArrayList;

public class IdolListAdapter extends FragmentStatePagerAdapter {

    private ArrayList<Idol> idols = new ArrayList<Idol>();

    public IdolListAdapter(FragmentManager fManager, ArrayList<Idol> idolList) {
        super(fManager);
        // Replaces the empty initial list; a null idolList would make getCount throw.
        idols = idolList;
    }

    @Override
    public Fragment getItem(int position) {
        return IdolListSlide.newInstance(idols.get(position));
    }

    @Override
    public int getCount() {
        return idols.size();
    }
}
