/*
 * Supplies Glide with a raw InputStream for a file in the app's assets. The AssetPathFetcher base
 * class opens the path through loadResource, reports the data class, and passes the stream back to
 * close when loading ends.
 */
package unnamed;

import com.bumptech.glide.load.data.AssetPathFetcher;
import android.content.res.AssetManager;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.io.InputStream;

/**
 * 资源输入流获取器
 * 用于从 Assets 中读取资源并返回 InputStream
 */
public class AssetStreamFetcher extends AssetPathFetcher<InputStream> {

    public AssetStreamFetcher(AssetManager assetManager, String assetPath) {
        super(assetManager, assetPath);
    }

    @Override
    public void close(InputStream data) throws IOException {
        data.close();
    }

    @Override
    public InputStream loadResource(AssetManager assetManager, String assetPath) throws IOException {
        // AssetManager.open throws IOException when the path cannot be opened, and this method
        // passes it on to the calling base class.
        return assetManager.open(assetPath);
    }

    @Override
    @NonNull
    public Class<InputStream> getDataClass() {
        return InputStream.class;
    }
}
