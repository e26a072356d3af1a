/*
 * Pages through a list of photo URLs with one SlidePhoto fragment per URL. As a state pager
 * adapter, it creates pages on demand and lets pages out of view be destroyed.
 */
package com.eltator.app.views.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.eltator.app.fragments.Idol.SlidePhoto;

import java.util.ArrayList;

public class IdolGalleryAdapter extends FragmentStatePagerAdapter {

    private ArrayList<String> urls;

    public IdolGalleryAdapter(FragmentManager fManager, ArrayList<String> urlList) {
        super(fManager);
        urls = urlList;
    }

    @Override
    public Fragment getItem(int position) {
        return SlidePhoto.newInstance(urls.get(position));
    }

    @Override
    public int getCount() {
        return urls.size();
    }
}
