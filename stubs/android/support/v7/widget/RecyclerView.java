package android.support.v7.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Stand-in for the support library's RecyclerView: a plain vertical list that makes every row.
 */
public class RecyclerView extends LinearLayout {

    public RecyclerView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public void setAdapter(a_2 adapter) {
        adapter.list = this;
        adapter.notifyDataSetChanged();
    }

    public abstract static class a_2<VH extends w> {
        private RecyclerView list;

        public final void notifyDataSetChanged() {
            list.removeAllViews();
            for (int i = 0; i < getItemCount(); i++) {
                VH holder = onCreateViewHolder(list, 0);
                onBindViewHolder(holder, i);
                list.addView(holder.itemView);
            }
        }

        public abstract VH onCreateViewHolder(ViewGroup viewGroup, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();
    }

    public static class w {
        public final View itemView;

        public w(View itemView) {
            this.itemView = itemView;
        }
    }
}
