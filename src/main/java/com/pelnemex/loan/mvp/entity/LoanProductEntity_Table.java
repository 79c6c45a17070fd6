/*
 * Maps LoanProductEntity objects to and from one SQLite table through DBFlow's ModelAdapter
 * contract. The static Property fields name the fourteen columns for query building, the SQL
 * strings define the table and its insert, update and delete statements, and the bind methods fill
 * those statements' placeholders from a model's getters. Reading runs the other way:
 * loadFromCursor copies a cursor row into an instance made by newInstance. Row identity rests only
 * on the id column, which is the primary key and the sole condition used by delete, update, exists
 * and getPrimaryConditionClause. Column order must stay the same across ALL_COLUMN_PROPERTIES, the
 * insert and update SQL and the bind positions.
 */
package com.pelnemex.loan.mvp.entity;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

public final class LoanProductEntity_Table extends ModelAdapter<LoanProductEntity> {
  /**
   * Each Property pairs a column name with its Java type so that queries can be built against this
   * table; the Float ones back REAL columns that are read back as float.
   */
  public static final Property<Float> loanAmount = new Property<Float>(LoanProductEntity.class, "loanAmount");

  public static final Property<Float> auctualAmount = new Property<Float>(LoanProductEntity.class, "auctualAmount");

  public static final Property<Float> loanDays = new Property<Float>(LoanProductEntity.class, "loanDays");

  public static final Property<Double> interestRate = new Property<Double>(LoanProductEntity.class, "interestRate");

  public static final Property<Double> creditQueryFeeRate = new Property<Double>(LoanProductEntity.class, "creditQueryFeeRate");

  public static final Property<Double> managementFeeRate = new Property<Double>(LoanProductEntity.class, "managementFeeRate");

  public static final Property<Double> overdueFeeRate = new Property<Double>(LoanProductEntity.class, "overdueFeeRate");

  public static final Property<Double> extraOverdueFeeRate = new Property<Double>(LoanProductEntity.class, "extraOverdueFeeRate");

  public static final Property<Float> extraOverdueFeeDays = new Property<Float>(LoanProductEntity.class, "extraOverdueFeeDays");

  public static final Property<Double> continuationFee = new Property<Double>(LoanProductEntity.class, "continuationFee");

  /**
   * Primary key column; every row-identity check in this adapter compares against it.
   */
  public static final Property<Long> id = new Property<Long>(LoanProductEntity.class, "id");

  public static final Property<String> type = new Property<String>(LoanProductEntity.class, "type");

  public static final Property<String> productName = new Property<String>(LoanProductEntity.class, "productName");

  public static final Property<String> createTime = new Property<String>(LoanProductEntity.class, "createTime");

  /**
   * Same order as the column list in the insert SQL and the bind positions, so reordering one
   * means reordering all of them.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{loanAmount,auctualAmount,loanDays,interestRate,creditQueryFeeRate,managementFeeRate,overdueFeeRate,extraOverdueFeeRate,extraOverdueFeeDays,continuationFee,id,type,productName,createTime};

  public LoanProductEntity_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<LoanProductEntity> getModelClass() {
    return LoanProductEntity.class;
  }

  @Override
  public final String getTableName() {
    // Backtick-quoted so the name can be spliced straight into SQL, matching the quoting in the
    // query strings below.
    return "`LoanProductEntity`";
  }

  @Override
  public final LoanProductEntity newInstance() {
    // Supplies the blank object that loadFromCursor then fills.
    return new LoanProductEntity();
  }

  @Override
  public final Property getProperty(String columnName) {
    // Quoting first lets callers pass either loanAmount or `loanAmount`; both become `loanAmount`
    // and reach the same case.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`loanAmount`": {
        return loanAmount;
      }
      case "`auctualAmount`": {
        return auctualAmount;
      }
      case "`loanDays`": {
        return loanDays;
      }
      case "`interestRate`": {
        return interestRate;
      }
      case "`creditQueryFeeRate`": {
        return creditQueryFeeRate;
      }
      case "`managementFeeRate`": {
        return managementFeeRate;
      }
      case "`overdueFeeRate`": {
        return overdueFeeRate;
      }
      case "`extraOverdueFeeRate`": {
        return extraOverdueFeeRate;
      }
      case "`extraOverdueFeeDays`": {
        return extraOverdueFeeDays;
      }
      case "`continuationFee`": {
        return continuationFee;
      }
      case "`id`": {
        return id;
      }
      case "`type`": {
        return type;
      }
      case "`productName`": {
        return productName;
      }
      case "`createTime`": {
        return createTime;
      }
      default: {
        // Any name that is not one of these fourteen columns after quoting ends here instead of
        // returning null.
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, LoanProductEntity model) {
    // Keys are backtick-quoted like the column names in the SQL strings, with one entry per
    // column, id included.
    values.put("`loanAmount`", model.getLoanAmount());
    values.put("`auctualAmount`", model.getAuctualAmount());
    values.put("`loanDays`", model.getLoanDays());
    values.put("`interestRate`", model.getInterestRate());
    values.put("`creditQueryFeeRate`", model.getCreditQueryFeeRate());
    values.put("`managementFeeRate`", model.getManagementFeeRate());
    values.put("`overdueFeeRate`", model.getOverdueFeeRate());
    values.put("`extraOverdueFeeRate`", model.getExtraOverdueFeeRate());
    values.put("`extraOverdueFeeDays`", model.getExtraOverdueFeeDays());
    values.put("`continuationFee`", model.getContinuationFee());
    values.put("`id`", model.getId());
    values.put("`type`", model.getType());
    values.put("`productName`", model.getProductName());
    values.put("`createTime`", model.getCreateTime());
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, LoanProductEntity model,
                                    int start) {
    // Placeholders are 1-based and shifted by start so this row's values can follow earlier
    // bindings. With start 0, loanAmount goes to 1 and id to 11, matching the fourteen ? in
    // getCompiledStatementQuery. Float columns are widened to double for bindDouble.
    statement.bindDouble(start + 1, model.getLoanAmount());
    statement.bindDouble(start + 2, model.getAuctualAmount());
    statement.bindDouble(start + 3, model.getLoanDays());
    statement.bindDouble(start + 4, model.getInterestRate());
    statement.bindDouble(start + 5, model.getCreditQueryFeeRate());
    statement.bindDouble(start + 6, model.getManagementFeeRate());
    statement.bindDouble(start + 7, model.getOverdueFeeRate());
    statement.bindDouble(start + 8, model.getExtraOverdueFeeRate());
    statement.bindDouble(start + 9, model.getExtraOverdueFeeDays());
    statement.bindDouble(start + 10, model.getContinuationFee());
    statement.bindLong(start + 11, model.getId());
    // Null strings are bound as SQL NULL rather than failing.
    statement.bindStringOrNull(start + 12, model.getType());
    statement.bindStringOrNull(start + 13, model.getProductName());
    statement.bindStringOrNull(start + 14, model.getCreateTime());
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, LoanProductEntity model) {
    // Positions 1 to 14 fill the SET list in column order, with no start offset.
    statement.bindDouble(1, model.getLoanAmount());
    statement.bindDouble(2, model.getAuctualAmount());
    statement.bindDouble(3, model.getLoanDays());
    statement.bindDouble(4, model.getInterestRate());
    statement.bindDouble(5, model.getCreditQueryFeeRate());
    statement.bindDouble(6, model.getManagementFeeRate());
    statement.bindDouble(7, model.getOverdueFeeRate());
    statement.bindDouble(8, model.getExtraOverdueFeeRate());
    statement.bindDouble(9, model.getExtraOverdueFeeDays());
    statement.bindDouble(10, model.getContinuationFee());
    // The id written into the SET list is the same id used in the WHERE clause, so an update
    // leaves the row's key unchanged and only matches the row that already holds it.
    statement.bindLong(11, model.getId());
    statement.bindStringOrNull(12, model.getType());
    statement.bindStringOrNull(13, model.getProductName());
    statement.bindStringOrNull(14, model.getCreateTime());
    // The fifteenth placeholder is the WHERE `id`=? condition; if no row has this id, the update
    // changes nothing.
    statement.bindLong(15, model.getId());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, LoanProductEntity model) {
    // Deletes match on id alone, so the model's other field values are ignored.
    statement.bindLong(1, model.getId());
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `LoanProductEntity`(`loanAmount`,`auctualAmount`,`loanDays`,`interestRate`,`creditQueryFeeRate`,`managementFeeRate`,`overdueFeeRate`,`extraOverdueFeeRate`,`extraOverdueFeeDays`,`continuationFee`,`id`,`type`,`productName`,`createTime`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `LoanProductEntity` SET `loanAmount`=?,`auctualAmount`=?,`loanDays`=?,`interestRate`=?,`creditQueryFeeRate`=?,`managementFeeRate`=?,`overdueFeeRate`=?,`extraOverdueFeeRate`=?,`extraOverdueFeeDays`=?,`continuationFee`=?,`id`=?,`type`=?,`productName`=?,`createTime`=? WHERE `id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `LoanProductEntity` WHERE `id`=?";
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS makes this a no-op when the table already exists, so column changes here do
    // not alter an existing table. Float and double fields are both stored as REAL, and id as an
    // INTEGER primary key.
    return "CREATE TABLE IF NOT EXISTS `LoanProductEntity`(`loanAmount` REAL, `auctualAmount` REAL, `loanDays` REAL, `interestRate` REAL, `creditQueryFeeRate` REAL, `managementFeeRate` REAL, `overdueFeeRate` REAL, `extraOverdueFeeRate` REAL, `extraOverdueFeeDays` REAL, `continuationFee` REAL, `id` INTEGER, `type` TEXT, `productName` TEXT, `createTime` TEXT, PRIMARY KEY(`id`))";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, LoanProductEntity model) {
    // Cursor lookups use unquoted column names. The OrDefault getters fall back to a default value
    // when a column is missing or null instead of throwing.
    model.setLoanAmount(cursor.getFloatOrDefault("loanAmount"));
    model.setAuctualAmount(cursor.getFloatOrDefault("auctualAmount"));
    model.setLoanDays(cursor.getFloatOrDefault("loanDays"));
    model.setInterestRate(cursor.getDoubleOrDefault("interestRate"));
    model.setCreditQueryFeeRate(cursor.getDoubleOrDefault("creditQueryFeeRate"));
    model.setManagementFeeRate(cursor.getDoubleOrDefault("managementFeeRate"));
    model.setOverdueFeeRate(cursor.getDoubleOrDefault("overdueFeeRate"));
    model.setExtraOverdueFeeRate(cursor.getDoubleOrDefault("extraOverdueFeeRate"));
    model.setExtraOverdueFeeDays(cursor.getFloatOrDefault("extraOverdueFeeDays"));
    model.setContinuationFee(cursor.getDoubleOrDefault("continuationFee"));
    model.setId(cursor.getLongOrDefault("id"));
    model.setType(cursor.getStringOrDefault("type"));
    model.setProductName(cursor.getStringOrDefault("productName"));
    model.setCreateTime(cursor.getStringOrDefault("createTime"));
  }

  @Override
  public final boolean exists(LoanProductEntity model, DatabaseWrapper wrapper) {
    // Counts the rows matching this model's id and reports whether that count query returns data,
    // which tells whether the row is already stored.
    return SQLite.selectCountOf()
    .from(LoanProductEntity.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(LoanProductEntity model) {
    // Builds the single id equality condition used by exists; because id is the primary key, it
    // can match at most one stored row.
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.getId()));
    return clause;
  }
}
