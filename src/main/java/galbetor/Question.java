/*
 * Value holder for a quiz question, keyed by id, that stores an answer. getOptions picks one of
 * two fixed option lists depending on whether id appears in optionResIds. getAnswerText reads the
 * text stored under id. Equality and hashing use id and answer only.
 */
package galbetor;

import kotlin.jvm.internal.DefaultConstructorMarker;
import java.util.List;

public final class Question {

  final private int id;

  final private int answer;

  final private Integer[] optionResIds = {
          2131954014,
          2131954017,
          2131954019,
          2131954021, 2131954023, 2131954024,};

  /**
   * Both option lists are resolved to strings each time a Question is built, so every instance
   * looks them up again.
   */
  final private List<String> defaultOptions = java.util.Arrays.asList(new String[]{
          Logger3Kt.getAppString(2131953535),
          Logger3Kt.getAppString(2131953533)});

  final private List<String> alternateOptions = java.util.Arrays.asList(new String[]{
          Logger3Kt.getAppString(2131953530),
          Logger3Kt.getAppString(2131953531),
          Logger3Kt.getAppString(2131953532),
          Logger3Kt.getAppString(2131953529)});

  /** A question not answered yet: answer is -1. */
  public Question(int id) {
    this(id, -1);
  }

  public Question(int id, int answer) {
    this.id = id;
    this.answer = answer;
  }

  // answer 未传入时（mask 第 2 位）默认为 -1
  public Question(int id, int answer, int mask, DefaultConstructorMarker marker) {
    // For example, mask 2 gives answer -1 whatever was passed, and mask 0 keeps the passed answer.
    this(id, (mask & 2) != 0 ? -1 : answer);
  }

  public final int getId() {
    return id;
  }

  final public List<String> getOptions() {
    // The id is boxed so the lookup in the Integer array can compare it by value.
    return java.util.Arrays.asList(optionResIds).contains(Integer.valueOf(id)) ? alternateOptions : defaultOptions;
  }

  final public String getAnswerText() {
    // Any exception during the lookup gives an empty string instead of propagating.
    try {
      return Logger3Kt.getAppString(id);
    } catch (Exception e) {
      return "";
    }
  }

  @Override
  final public boolean equals(Object object) {
    if (this == object) return true;
    if (!(object instanceof Question)) return false;

    Question question = (Question) object;

    if (id != question.id) return false;
    return answer == question.answer;
  }

  @Override
  final public int hashCode() {
    // Agrees with equals. For example, id 5 and answer 2 give 31 * 5 + 2 = 157.
    int result = id;
    result = 31 * result + answer;
    return result;
  }

  @Override
  final public String toString() {
    return "Question(id=" + id + ", answer=" + answer + ")";
  }
}
