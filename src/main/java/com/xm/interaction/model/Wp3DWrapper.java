package com.xm.interaction.model;

import java.util.List;

/** The 3D list answer: its scenes. */
public class Wp3DWrapper {
    public List<Wp3DItemData> composites;
}
