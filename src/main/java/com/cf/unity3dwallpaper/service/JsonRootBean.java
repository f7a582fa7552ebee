package com.cf.unity3dwallpaper.service;

import java.io.Serializable;
import java.util.List;

/** The scene configuration handed to the Unity engine as JSON. */
public class JsonRootBean implements Serializable {
    public FallConfig config;
    public List<String> pathKeyNameList;
    public String root_path;
    public String scene;
    public String scene_name;
    public int type3d;

    /** The scene's settings: its background, the falling/dragged icons and their physics, sound. */
    public static class FallConfig implements Serializable {
        public int sceneType;
        public String backgroundPath;
        public int iconPrefabGravityScale;
        public int colliderType;
        public boolean iconDrag;
        public List<String> iconPaths;
        public String idleImagePath;
        public String dragImagePath;
        public boolean openAudio;
        public boolean openVibration;
    }
}
