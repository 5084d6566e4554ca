/*
 * Serializable category holding its display name and the list of videos parsed for it.
 */
package com.zalrolin.app.Model;

import java.io.Serializable;
import java.util.ArrayList;

public class CategoryModel implements Serializable {
    public String category_name;
    public ArrayList<VideoModel> mVideoList = new ArrayList<>();
}
