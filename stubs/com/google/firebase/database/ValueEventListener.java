package com.google.firebase.database;

/**
 * Stand-in for the listener of a database location's value.
 */
public interface ValueEventListener {
    void onDataChange(DataSnapshot dataSnapshot);

    void onCancelled(DatabaseError error);
}
