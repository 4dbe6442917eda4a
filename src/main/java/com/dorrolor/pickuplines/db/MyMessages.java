/*
 * ActiveAndroid model for the MyMessages table, keyed by _id, declaring no columns.
 */
package com.dorrolor.pickuplines.db;

import com.activeandroid.Model;
import com.activeandroid.annotation.Table;

@Table(name = "MyMessages", id = "_id")
public class MyMessages extends Model {
}
