/*
 * Feeds a list of OtherFlat entries to a RecyclerView, with one OtherFlatHolder per row. Rows are
 * created from the parent's inflater and filled by position through the holder's bind method.
 */
package com.lanronia.kvorumcrm.flat.other_flat;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanronia.kvorumcrm.flat.iFlat;
import com.lanronia.kvorumcrm.network.model.flat.OtherFlat;

import java.util.List;

public class OtherFlatAdapter extends RecyclerView.Adapter<OtherFlatHolder> {

    /**
     * Kept by reference, so changes made to the caller's list appear only after the adapter is
     * notified.
     */
    private List<OtherFlat> otherFlatList;
    private iFlat.View flatView;

    public OtherFlatAdapter(iFlat.View flatView, List<OtherFlat> otherFlatList){
        this.otherFlatList = otherFlatList;
        this.flatView = flatView;
    }

    @NonNull
    @Override
    public OtherFlatHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        LayoutInflater  inflater = LayoutInflater.from(viewGroup.getContext());
        return new OtherFlatHolder(inflater, viewGroup);
    }

    @Override
    public void onBindViewHolder(@NonNull OtherFlatHolder holder, int i) {
        holder.bind(otherFlatList.get(i));
    }

    @Override
    public int getItemCount() {
        return otherFlatList.size();
    }
}
