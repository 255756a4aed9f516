/*
 * Binds each ListEntity to one grid cell: the base adapter inflates the given layout per cell and
 * calls convert for each position, which writes only the title.
 */
package xinxin.shou.yinji.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import xinxin.shou.yinji.R;
import xinxin.shou.yinji.entity.ListEntity;

/**
 * Grid cells of ListActivity: each cell shows the entry's title.
 */
public class ListRecyclerAdapter extends BaseQuickAdapter<ListEntity, BaseViewHolder> {

    /**
     * The layout must hold a TextView with id item_title_tv, since convert looks it up in every
     * cell.
     */
    public ListRecyclerAdapter(int layoutResId, List<ListEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ListEntity item) {
        helper.setText(R.id.item_title_tv, item.getTitle());
    }
}
