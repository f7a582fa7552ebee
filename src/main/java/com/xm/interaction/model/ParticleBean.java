package com.xm.interaction.model;

import java.io.Serializable;

/** A particle effect of the gravity scenes: its preview and the zip of its icons. */
public class ParticleBean implements Serializable {
    public String preview_img;
    public String iconPaths;
}
