package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public class ViewItemAdapter extends AdDataHolder<ViewItem> {

    public ViewItemAdapter(ViewItem data, @Nullable AdListener listener) {
        super(data, listener);
    }

    @Override
    public String getViewType() {
        return StringDecryptor.decrypt("");
    }

    @Override
    public String getTitle() {
        return data.getLabel();
    }

    @Override
    public String getHeader() {
        return null;
    }

    @Override
    public String getFooter() {
        return null;
    }

    @Override
    public String getDisplayLabel() {
        return data.getLabel();
    }

    @Override
    public List<String> getImageList() {
        List<String> list = new ArrayList<>();
        list.add(data.getImage());
        return list;
    }

    @Override
    public String getImage() {
        return data.getImage();
    }

    @Override
    public View getActionView() {
        return null;
    }

    @Override
    public int getPriority() {
        return 0;
    }

    @Override
    public boolean isSelectable() {
        return false;
    }

    @Override
    public void onBind(@NonNull ViewGroup parent, @NonNull View convertView) {
        data.bindView(convertView);
        refresh();
    }

    @Override
    public void onRecycle() {
    }


}
