/*
 * Holds one row's views for OtherFlatAdapter. The constructor inflates the row layout and binds
 * its two text views. bind then writes a flat's address and its kadaster type label into them.
 */
package com.lanronia.kvorumcrm.flat.other_flat;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanronia.kvorumcrm.R;
import com.lanronia.kvorumcrm.network.model.flat.OtherFlat;

public class OtherFlatHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.tvNumberFlat)
    protected TextView tvNumberFlat;

    @BindView(R.id.tvTypeFlat)
    protected TextView tvTypeFlat;

    private Context context;

    public OtherFlatHolder(LayoutInflater inflater, ViewGroup parent){
        // attachToRoot is false because RecyclerView attaches rows itself; itemView exists only
        // after super returns, so binding follows it.
        super(inflater.inflate(R.layout.list_item_other_flat, parent, false));


        ButterKnife.bind(this, itemView);

        // The parent's context lets bind resolve the type label string.
        context = parent.getContext();
    }

    public void bind(OtherFlat otherFlat){

        tvNumberFlat.setText(otherFlat.getAddress());
        tvTypeFlat.setText(otherFlat.getKadasterTypeString(context));
    }
}
