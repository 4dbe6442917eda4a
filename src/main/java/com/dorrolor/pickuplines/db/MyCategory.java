/*
 * ActiveAndroid model for the MyCategory table, keyed by _id, declaring no columns.
 */
package com.dorrolor.pickuplines.db;

import com.activeandroid.Model;
import com.activeandroid.annotation.Table;

@Table(name = "MyCategory", id = "_id")
public class MyCategory extends Model {
}
