/*
 * Adapts a ViewItem to the ad-holder contract so it can be shown like an ad. Title and description
 * both come from the item's label. Its single image serves as the icon and as the only entry of
 * the image list. Fields with no source return null, zero or false.
 */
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
    public String getSourceName() {
        return StringDecryptor.decrypt("");
    }

    @Override
    public String getTitle() {
        return data.getLabel();
    }

    @Override
    public String getBrandName() {
        return null;
    }

    @Override
    public String getButtonText() {
        return null;
    }

    @Override
    public String getDescription() {
        return data.getLabel();
    }

    @Override
    public List<String> getImageUrls() {
        List<String> list = new ArrayList<>();
        list.add(data.getImage());
        return list;
    }

    @Override
    public String getIconUrl() {
        return data.getImage();
    }

    @Override
    public View getVideoView() {
        return null;
    }

    @Override
    public int getAdLogoResId() {
        return 0;
    }

    @Override
    public boolean isDownloadAd() {
        return false;
    }

    @Override
    public void bindView(@NonNull ViewGroup parent, @NonNull View convertView) {
        // Exposure is reported right after the item binds its view, so each bind counts as one
        // exposure.
        data.bindView(convertView);
        notifyAdExposed();
    }

    @Override
    public void onRelease() {
    }


}
