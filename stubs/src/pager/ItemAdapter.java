package pager;

import android.view.ViewGroup;

import com.smarteist.autoimageslider.SliderView;

/** Stand-in for the image slider library's adapter: pages made and bound by the subclass. */
public abstract class ItemAdapter {
    public SliderView slider;

    public abstract int getCount();

    public abstract ItemViewHolder onCreateViewHolder(ViewGroup parent);

    public abstract void onBindViewHolder(ItemViewHolder holder, int position);

    public void notifyDataSetChanged() {
        if (slider != null) {
            slider.refresh();
        }
    }
}
