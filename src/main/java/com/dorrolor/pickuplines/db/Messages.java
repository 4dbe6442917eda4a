package com.dorrolor.pickuplines.db;

import com.activeandroid.Model;
import com.activeandroid.annotation.Table;

/**
 * Backed by table "pickup", not "Messages"; changing the name reads another table.
 */
@Table(name = "pickup", id = "_id")
public class Messages extends Model {
}
