// Stands in for emoji2's metadata load result.
package emoji;

public class LoadResult {
}
