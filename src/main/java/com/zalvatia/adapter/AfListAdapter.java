/*
 * Base adapter that turns items into rows through ItemBinder holders. Callers change items, but
 * every read goes to a copy taken at construction and on each notifyDataSetChanged. getView
 * inflates a view once per holder and stores the holder as its tag; a reused view is only rebound.
 * Any failure is reported to AfCrashHandler instead of being thrown.
 */
package com.zalvatia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zalvatia.activity.contract.ListHeaderBuilder;
import com.zalvatia.application.AfCrashHandler;

import java.util.ArrayList;
import java.util.List;

public abstract class AfListAdapter<T> extends BaseAdapter {

    protected LayoutInflater inflater;

    protected List<T> items = new ArrayList<T>();

    /**
     * The caller's list is kept by reference, so addAll appends to that same list, while shown
     * gets its own copy.
     */
    public AfListAdapter(Context context,List<T> list){
        items = list;
        shown = list == null ? null : new ArrayList<T>(list);
        inflater = LayoutInflater.from(context);
    }

    /** The rows shown: items as of the last notifyDataSetChanged, as a task may change items on its worker thread first. */
    private List<T> shown;

    @Override
    public void notifyDataSetChanged() {
        // Example: three rows are shown and two items are added elsewhere; getCount stays 3 until
        // this call copies all five.
        shown = items == null ? null : new ArrayList<T>(items);
        super.notifyDataSetChanged();
    }

    protected abstract ItemBinder<T> createHolder(T info);
    /**
     * Subclasses can override this when the position should choose the holder; by default only the
     * item decides.
     */
    protected ItemBinder<T> createHolderAt(List<T> items,int position){
        return createHolder(items.get(position));
    }
    protected View inflateView(ItemBinder<T> holder, ViewGroup parent){
    	return inflater.inflate(holder.getLayoutId(), null);
    }
    protected boolean bindHolder(ItemBinder<T> holder,int position){
        holder.bind(shown.get(position),position);
        return true;
    }

    @Override
    public int getCount() {
        return shown.size();
    }

    @Override
    public Object getItem(int position) {
        return shown.get(position);
    }

    public T getItemAt(int position) {
        return shown.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemBinder<T> holder = null;
        View view = convertView;
        try {
            if (view == null){
                holder = createHolderAt(shown, position);
                view = inflateView(holder,parent);
                holder.attachHolder(new ListHeaderBuilder(view));
                view.setTag(holder);
            }else {
                // A reused view keeps the holder in its tag even if the new item would choose
                // another, because holders are only created for fresh views.
                holder = (ItemBinder<T>) view.getTag();
            }
            bindHolder(holder,position);
        } catch (Throwable e) {
            StringBuilder builder = new StringBuilder();
            builder.append("AfListAdapter(");
            builder.append(this.getClass().getName());
            builder.append(").getView\r\n");
            
            // 优先用父容器的上下文记录所在页面
            View owner = view;
            // parent is a ViewGroup, so this test fails only when parent is null; the row view is
            // then used.
            if(parent instanceof View){
            	owner = parent;
            }
            
            if(owner != null && owner.getContext() != null){
                builder.append("class = ");
                builder.append(owner.getContext().getClass().toString());
            }
            AfCrashHandler.error(e,builder.toString());
        }
        return view;
    }

    public void addAll(List<T> list){
        items.addAll(list);
        this.notifyDataSetChanged();
    }

    public void replaceAll(List<T> list){
        // The list is copied here, so the adapter no longer shares a list with the caller.
        items = new ArrayList<T>(list);
        this.notifyDataSetChanged();
    }

}
