/*
 * Keeps waterfall entries in a TreeSet, so iteration and getFirst follow the entries' own
 * compareTo order. For WaterfallImpl entries that order puts the highest CPM first.
 */
package com.dorroto.sdk.amberadsdk.facebook.bidding;

import java.util.SortedSet;
import java.util.TreeSet;

import s.e.q.h.a;
import s.e.q.h.b;

public class WaterfallImpl implements a {

    public SortedSet<b> waterfallEntries;

    public WaterfallImpl() {
        this.waterfallEntries = new TreeSet<>();
    }

    @Override
    public void insert(b entry) {
        this.waterfallEntries.add(entry);
    }

    public void insert(s.e.q.d.a bid) {
        // Casts the bid to s.e.q.c.a.a and reads its field a as the CPM, under a fixed bidder
        // name. A bid of any other type throws ClassCastException.
        this.waterfallEntries.add(new WaterfallEntryImpl(bid, ((s.e.q.c.a.a) bid).a, "FACEBOOK_BIDDER"));
    }

    public b getFirst() {
        // TreeSet.first throws NoSuchElementException when no entry has been inserted.
        return this.waterfallEntries.first();
    }

    /**
     * The copy gets a new set, but the entry objects in it are the same ones as in this waterfall.
     */
    public a createWaterfallCopy() {
        a waterfall = new WaterfallImpl();
        for (b entry : waterfallEntries) {
            waterfall.insert(entry);
        }
        return waterfall;
    }

    public int size() {
        return this.waterfallEntries.size();
    }

    public Iterable<b> entries() {
        // Returns the live set itself, so changes made through it show up in this waterfall.
        return this.waterfallEntries;
    }
}
