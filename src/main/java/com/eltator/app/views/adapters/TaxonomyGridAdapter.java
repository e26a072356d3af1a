/*
 * Grid adapter that shows each taxonomy's name and icon, with an optional list of codes that may
 * be chosen. With no list, every item is enabled and fully opaque. With a list, any item whose
 * code is missing is disabled by isEnabled and drawn at half alpha by getView. Recycled views are
 * bound again in full on every getView call.
 */
package com.eltator.app.views.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltator.app.R;
import com.eltator.app.models.Taxonomy;
import com.eltator.app.utils.ImageUtils;

import java.util.ArrayList;

public class TaxonomyGridAdapter extends BaseAdapter {

    private Context context;
    private Typeface tf;

    private final ArrayList<Taxonomy> taxonomies;
    /**
     * Null means no restriction; isEnabled and getView both test this before calling contains.
     */
    private final ArrayList<String> taxonomiesAvailable;

    @SuppressWarnings("unused")
    public TaxonomyGridAdapter(Context context, ArrayList<Taxonomy> taxonomies) {
        this.context = context;
        this.taxonomies = taxonomies;
        this.taxonomiesAvailable = null;
        // Each adapter loads its own Typeface from assets; a missing font file makes the
        // constructor throw.
        this.tf = Typeface.createFromAsset(context.getAssets(),"fonts/Proxima Nova Reg.otf");
    }

    public TaxonomyGridAdapter(Context context, ArrayList<Taxonomy> taxonomies, ArrayList<String> taxonomiesAvailable) {
        this.context = context;
        this.taxonomies = taxonomies;
        this.taxonomiesAvailable = taxonomiesAvailable;
        this.tf = Typeface.createFromAsset(context.getAssets(),"fonts/Proxima Nova Reg.otf");
    }

    public int getCount() {
        // A null list counts as zero items, but getItem, isEnabled and getView still assume a
        // non-null list.
        return taxonomies != null ? taxonomies.size() : 0;
    }

    @Override
    public Taxonomy getItem(int position) {
        return taxonomies.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every position reports id 0, so ids cannot tell items apart.
        return 0;
    }

    /**
     * Example: with available ["a"], a taxonomy with code "b" returns false, so the grid does not
     * let it be clicked.
     */
    @Override
    public boolean isEnabled(int position) {
        Taxonomy taxonomy = this.taxonomies.get(position);

        return this.taxonomiesAvailable == null || this.taxonomiesAvailable.contains(taxonomy.code);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;

        Taxonomy taxonomy = this.taxonomies.get(position);

        if (v == null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            v = inflater.inflate(R.layout.component_grid_taxonomy_item, parent, false);
        }

        // Unavailable taxonomies are dimmed
        if (this.taxonomiesAvailable != null && !this.taxonomiesAvailable.contains(taxonomy.code)) {
            v.setAlpha(0.5f);
        } else {
            // Alpha is reset here because a recycled convertView may still be dimmed from an
            // earlier position.
            v.setAlpha(1f);
        }

        ImageView onSelect = (ImageView) v.findViewById(R.id.grid_item_on_select);
        TextView name = (TextView) v.findViewById(R.id.grid_item_text);
        ImageView image = (ImageView) v.findViewById(R.id.grid_item_image);

        // Hidden on every bind so a recycled view never keeps this image visible from another
        // position.
        onSelect.setVisibility(View.GONE);

        name.setTypeface(this.tf);
        name.setText(taxonomy.name);
        // Passes the taxonomy's icon value to ImageUtils for the image view.
        ImageUtils.setImageUrl(image, taxonomy.icon);

        return v;
    }
}
