/*
 * A singleton registry for debug tool pages, with an ordered list of DebugModel entries and a
 * separate map keyed by tag. add and clear return this for chaining and touch only the list.
 * register touches only the map. open starts the second-page activity directly when exactly one
 * model is listed, and otherwise starts the list page.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.xiang.yun.debugtools.DebugToolPageActivity;
import com.xiang.yun.debugtools.DebugToolSecondPageActivity;
import com.xiang.yun.debugtools.model.DebugModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DebugToolManager {

    private  static  volatile  DebugToolManager instance;
    private List<DebugModel> models;
    /**
     * Filled only by register and never emptied by clear, so lookups by tag survive clear().
     */
    private HashMap<Long, DebugModel> modelsByTag;
    private Context context;

    private DebugToolManager(Context context){
        this.context = context.getApplicationContext();
        models = new ArrayList<DebugModel>();
        modelsByTag = new HashMap<Long, DebugModel>();

    }

    public static DebugToolManager getInstance(Context context){

        if(instance == null){
            synchronized (DebugToolManager.class){
                if(instance == null){
                    instance = new DebugToolManager(context);
                }
            }
        }
        return instance;

    }

    public DebugToolManager clear(){
        models.clear();
        return this;
    }

    /**
     * Returns the live list rather than a copy, so changes made by callers affect what open()
     * shows.
     */
    public List<DebugModel> getModels(){
        return models;
    }
    public void register(DebugModel model){
        // Registering a second model with the same tag replaces the first.
        modelsByTag.put(model.getDebugModelTag(), model);
    }
    public DebugToolManager add(DebugModel model){
        models.add(model);
        return this;
    }
    /**
     * Returns null when no model is registered under the tag.
     */
    public DebugModel getModelByTag(long tag){
        if(modelsByTag.containsKey(tag)){
            return modelsByTag.get(tag);
        } else {
            return null;
        }
    }

    public void open() {
        // Reads the list through the singleton, which is this same instance.
        List<DebugModel> models=DebugToolManager.getInstance(context).getModels();
        if(models.size()==1){
            DebugToolSecondPageActivity.start(context, models.get(0));
        } else {
            Intent intent = new Intent( context, DebugToolPageActivity.class);
            // The stored context is the application context, never an Activity, so
            // FLAG_ACTIVITY_NEW_TASK is added. That flag is needed to start an activity outside an
            // Activity.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }

}
