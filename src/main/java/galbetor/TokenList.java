/*
 * Holds one non-null token and tests whether it appears in a comma-separated string. Equality,
 * hashing, copy and toString all depend on the token text alone, so two lists with the same text
 * are interchangeable.
 */
package galbetor;

import java.util.regex.Pattern;

public class TokenList implements TokenSet {
  private static final Pattern spacePattern = Pattern.compile(" ");
  
  private static final Pattern commaPattern = Pattern.compile(",");
  
  private final String token;
  
  public TokenList(String token) {
    // A null token is rejected here, which lets equals and hashCode use the token without null
    // checks.
    if (token == null)
      throw new IllegalArgumentException(); 
    this.token = token;
  }
  
  @Override
  public TokenSet copy() {
    return new TokenList(getText());
  }
  
  @Override
  public boolean equals(Object other) {
    if (this == other)
      return true; 
    if (other == null || getClass() != other.getClass())
      return false; 
    TokenList that = (TokenList) other;
    return this.token.equals(that.token);
  }
  
  @Override
  public String getText() {
    return this.token;
  }
  
  @Override
  public int hashCode() {
    return this.token.hashCode();
  }
  
  @Override
  public boolean matches(String value) {
    // Only the space character is removed, so "a, b" becomes "a,b", but a tab stays inside its
    // piece and stops that piece matching.
    value = spacePattern.matcher(value).replaceAll("");
    // Each piece is compared exactly and case-sensitively, so token "b" matches "a, b" but not
    // "a,B".
    for (String str : commaPattern.split(value)) {
      if (this.token.equals(str))
        return true; 
    } 
    return false;
  }
  
  @Override
  public String toString() {
    return getText();
  }
}
