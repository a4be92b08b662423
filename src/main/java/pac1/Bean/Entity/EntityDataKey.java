package pac1.Bean.Entity;

import java.util.Objects;

/**
 * Key of a topology entity: its name at its level (tier, server, instance or backend name) and
 * its entity type (for example "Tier", "Server", "Instance", "Integration Points").
 */
public class EntityDataKey {
  private final String entityLevel;
  private final String entityType;

  public EntityDataKey(String entityLevel, String entityType) {
    this.entityLevel = entityLevel;
    this.entityType = entityType;
  }

  public String getEntityLevel() {
    return entityLevel;
  }

  public String getEntityType() {
    return entityType;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o)
      return true;
    if (!(o instanceof EntityDataKey))
      return false;
    EntityDataKey other = (EntityDataKey) o;
    return Objects.equals(entityLevel, other.entityLevel) && Objects.equals(entityType, other.entityType);
  }

  @Override
  public int hashCode() {
    return Objects.hash(entityLevel, entityType);
  }

  @Override
  public String toString() {
    return entityLevel + "(" + entityType + ")";
  }
}
