/*
 * Base for remote model descriptions that carry a name, a ModelType and a BaseModel. Equality,
 * hashing and toString are all built from those three fields, so two instances with matching
 * values compare equal even when they are different subclasses.
 */
package remotemodel;

import dd.ModelType;

import java.util.EnumMap;
import java.util.Map;

import app.util.ToStringHelper;
import app.util.ToStringHelperFactory;

import u9.EqualityUtils;

import ed.BaseModel;

/** Base class for remote models. */
public abstract class RemoteModel {

  private static final Map baseModelMap = new EnumMap<>(BaseModel.class);

  /**
   * Public map keyed by BaseModel values; EnumMap keeps its keys in the enum's declaration order.
   */
  public static final Map baseModelIndex = new EnumMap(BaseModel.class);

  private String modelName;

  private ModelType modelType;

  private BaseModel baseModel;

  /**
   * The instanceof test accepts any RemoteModel subclass, so equality depends only on the three
   * fields and not on the concrete class.
   */
  @Override
  public boolean equals(Object obj) {
    if (obj == this) {
      return true;
    }
    if (!(obj instanceof RemoteModel)) {
      return false;
    }
    RemoteModel other = (RemoteModel) obj;
    return EqualityUtils.equal(modelName, other.modelName)
        && EqualityUtils.equal(baseModel, other.baseModel)
        && EqualityUtils.equal(modelType, other.modelType);
  }

  @Override
  public int hashCode() {
    // Hashes the same three fields that equals compares, so instances that compare equal also hash
    // alike.
    return EqualityUtils.hashCode(modelName, baseModel, modelType);
  }

  @Override
  public String toString() {
    // Prints all three fields under the label "RemoteModel", even for subclasses.
    final ToStringHelper helper = ToStringHelperFactory.create("RemoteModel");
    helper.add("modelName", modelName);
    helper.add("baseModel", baseModel);
    helper.add("modelType", modelType);
    return helper.toString();
  }
}
