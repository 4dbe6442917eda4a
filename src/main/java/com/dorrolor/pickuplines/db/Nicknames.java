/*
 * ActiveAndroid model for the Nicknames table, keyed by _id, declaring no columns.
 */
package com.dorrolor.pickuplines.db;

import com.activeandroid.Model;
import com.activeandroid.annotation.Table;

@Table(name = "Nicknames", id = "_id")
public class Nicknames extends Model {
}
