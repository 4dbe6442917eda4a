package com.dorrolor.pickuplines.db;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

/**
 * Maps to table "category"; the "_id" key is the name Android's CursorAdapter expects.
 */
@Table(name = "category", id = "_id")
public class Category extends Model {
    /** The name shown as the category's title. */
    @Column(name = "cat_name")
    public String cat_name;
}
