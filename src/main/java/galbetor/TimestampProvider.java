package galbetor;

/**
 * This supplies a start and an end time; no ordering between them is enforced here.
 */
public interface TimestampProvider {
   long getStartTime();

   long getEndTime();
}
