/*
 * Mutable track record holding a name, a duration, a speed, an enabled flag, a state, a priority
 * and a list of VideoItem entries. Callers add items one at a time and can read their summed
 * length or the first item's URL. Equality and hash use only the name.
 */
package galbetor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class TrackInfo {
   private String name;
   private long duration;
   private float speed;
   private boolean enabled;
   private int state;
   private List<VideoItem> items;
   private int priority;

   public TrackInfo() {
      this("");
   }

   public TrackInfo(String name) {
      // A new track starts with priority 3, state 0 and an empty item list, while speed and
      // duration stay at 0.
      this.priority = 3;
      this.name = name;
      this.state = 0;
      this.items = new ArrayList();
   }

   public void setDuration(long duration) {
      this.duration = duration;
   }

   public void addItem(VideoItem item) {
      this.items.add(item);
   }

   /**
    * Sums the durations of the items and ignores the duration field; for example, items of 1000
    * and 2500 give 3500, and an empty list gives 0.
    */
   public long getTotalLength() {
      long total = 0L;

      for(Iterator<VideoItem> iterator = this.items.iterator(); iterator.hasNext(); ) {
         VideoItem item = (VideoItem)iterator.next();
         total = (long)(total + item.getDuration());
      }

      return total;
   }

   /**
    * Returns the first item's video URL, or null when the list is empty.
    */
   public String getFirstItemName() {
      String firstName = null;
      List<VideoItem> list = this.items;
      if (list != null && this.items.size() > 0) {
         list = this.items;
         firstName = ((VideoItem)list.get(0)).getVideoUrl();
      }

      return firstName;
   }

   public long getDuration() {
      return this.duration;
   }

   public float getSpeed() {
      return this.speed;
   }

   public int getState() {
      return this.state;
   }

   /**
    * Returns the internal list itself, so changes made by callers affect getTotalLength and
    * getFirstItemName.
    */
   public List<VideoItem> getItems() {
      return this.items;
   }

   public int getPriority() {
      return this.priority;
   }

   public void setEnabled(boolean enabled) {
      this.enabled = enabled;
   }

   public void setState(int state) {
      this.state = state;
   }

   public void setSpeed(float speed) {
      this.speed = speed;
   }

   public void setPriority(int priority) {
      this.priority = priority;
   }

   /**
    * The other object must be a TrackInfo with an equal name; duration, speed, state, priority and
    * items are ignored.
    */
   @Override
   public boolean equals(Object other) {
      boolean isTrackInfo = other instanceof TrackInfo;
      boolean result = false;
      if (isTrackInfo) {
         TrackInfo track = (TrackInfo)other;
         if (this.name != null) {
            return this.name.equals(track.name);
         }
      }

      return result;
   }

   @Override
   public int hashCode() {
      // Matches equals by hashing only the name, with a null name giving 0.
      return this.name != null ? this.name.hashCode() : 0;
   }
}
