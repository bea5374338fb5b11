// Stands in for Room's Migration: a step from one database version to another.
package migration;

/**
 * Concrete and without a migrate step, unlike Room's abstract Migration.
 */
public class DbMigration {
    public final int startVersion;
    public final int endVersion;

    public DbMigration(int startVersion, int endVersion) {
        this.startVersion = startVersion;
        this.endVersion = endVersion;
    }

    @Override
    public String toString() {
        return "Migration " + startVersion + " -> " + endVersion;
    }
}
