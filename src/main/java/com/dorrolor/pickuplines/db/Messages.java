package com.dorrolor.pickuplines.db;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

/**
 * Backed by table "pickup", not "Messages"; changing the name reads another table.
 */
@Table(name = "pickup", id = "_id")
public class Messages extends Model {
    /** 1 when the line is a favourite. */
    @Column(name = "fav")
    public int fav;

    /** 1 when the line has been read. */
    @Column(name = "Read")
    public int Read;

    /** The line's text (HTML). */
    @Column(name = "pickup")
    public String pickup;

    /** 1 when the nickname is bookmarked. */
    @Column(name = "Bookmark")
    public int Bookmark;
}
