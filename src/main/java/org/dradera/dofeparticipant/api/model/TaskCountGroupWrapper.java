/*
 * Holds one group of task counts that Gson maps to and from JSON, with each SerializedName
 * annotation fixing a field's JSON key. Each field has a chaining setter that returns this, plus a
 * plain getter and setter. taskTypes starts as an empty list, so addTaskTypesItem works on a fresh
 * instance. equals, hashCode and toString all cover the same five fields, and the nested
 * TaskTypesEnum lists the allowed task type codes with their JSON spellings.
 */
package org.dradera.dofeparticipant.api.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.dradera.dofeparticipant.util.ObjectUtils;

/**
 * Task Count Group Wrapper
 */
public class TaskCountGroupWrapper implements Serializable {
  @SerializedName("nameId")
  private String nameId = null;

  @SerializedName("name")
  private String name = null;

  /**
   * Starts as an empty list rather than null, so addTaskTypesItem can append straight away on a
   * new instance.
   */
  @SerializedName("taskTypes")
  private List<TaskTypesEnum> taskTypes = new ArrayList<>();

  /**
   * count and blockedCount are boxed Integers that stay null until set, so callers that unbox them
   * must handle the unset case.
   */
  @SerializedName("count")
  private Integer count = null;

  @SerializedName("blockedCount")
  private Integer blockedCount = null;

  public TaskCountGroupWrapper nameId(String nameId) {
    this.nameId = nameId;
    return this;
  }

   /**
   * Name ID
   * @return nameId
  **/
  public String getNameId() {
    return nameId;
  }
  public void setNameId(String nameId) {
    this.nameId = nameId;
  }

  public TaskCountGroupWrapper name(String name) {
    this.name = name;
    return this;
  }

   /**
   * Name
   * @return name
  **/
  public String getName() {
    return name;
  }
  public void setName(String name) {
    this.name = name;
  }

  /**
   * Stores the given list itself rather than a copy, so later addTaskTypesItem calls also change
   * the caller's list.
   */
  public TaskCountGroupWrapper taskTypes(List<TaskTypesEnum> taskTypes) {
    this.taskTypes = taskTypes;
    return this;
  }

  /**
   * Appends to whatever list is currently held, so after taskTypes(null) or setTaskTypes(null)
   * this throws NullPointerException.
   */
  public TaskCountGroupWrapper addTaskTypesItem(TaskTypesEnum taskTypesItem) {
    this.taskTypes.add(taskTypesItem);
    return this;
  }

   /**
   * List of types
   * @return taskTypes
  **/
  public List<TaskTypesEnum> getTaskTypes() {
    return taskTypes;
  }
  public void setTaskTypes(List<TaskTypesEnum> taskTypes) {
    this.taskTypes = taskTypes;
  }

  public TaskCountGroupWrapper count(Integer count) {
    this.count = count;
    return this;
  }

   /**
   * Task count
   * @return count
  **/
  public Integer getCount() {
    return count;
  }
  public void setCount(Integer count) {
    this.count = count;
  }

  public TaskCountGroupWrapper blockedCount(Integer blockedCount) {
    this.blockedCount = blockedCount;
    return this;
  }

   /**
   * Number of blocked tasks
   * @return blockedCount
  **/
  public Integer getBlockedCount() {
    return blockedCount;
  }
  public void setBlockedCount(Integer blockedCount) {
    this.blockedCount = blockedCount;
  }


  /**
   * Two wrappers are equal only when they have the same runtime class and all five fields match
   * under ObjectUtils.equals, so a subclass instance never equals a base instance.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    TaskCountGroupWrapper taskCountGroupWrapper = (TaskCountGroupWrapper) o;
    return ObjectUtils.equals(this.nameId, taskCountGroupWrapper.nameId) &&
        ObjectUtils.equals(this.name, taskCountGroupWrapper.name) &&
        ObjectUtils.equals(this.taskTypes, taskCountGroupWrapper.taskTypes) &&
        ObjectUtils.equals(this.count, taskCountGroupWrapper.count) &&
        ObjectUtils.equals(this.blockedCount, taskCountGroupWrapper.blockedCount);
  }

  /**
   * Hashes the same five fields that equals compares, so equal objects get equal hash codes.
   */
  @Override
  public int hashCode() {
    return ObjectUtils.hash(nameId, name, taskTypes, count, blockedCount);
  }


  /**
   * Builds a multi-line dump with each field on its own line, indented four spaces; nested values
   * go through toIndentedString so their own line breaks stay indented too.
   */
  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class TaskCountGroupWrapper {\n");
    
    sb.append("    nameId: ").append(toIndentedString(nameId)).append("\n");
    sb.append("    name: ").append(toIndentedString(name)).append("\n");
    sb.append("    taskTypes: ").append(toIndentedString(taskTypes)).append("\n");
    sb.append("    count: ").append(toIndentedString(count)).append("\n");
    sb.append("    blockedCount: ").append(toIndentedString(blockedCount)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(Object o) {
    // A null field prints as the word null instead of failing on toString.
    if (o == null) {
      return "null";
    }
    // Example: a value whose toString is "a\nb" comes back as "a\n    b", which lines its second
    // line up under the field.
    return o.toString().replace("\n", "\n    ");
  }

  /**
   * List of types
   */
  public enum TaskTypesEnum {
    /**
     * Each constant spells its JSON code twice: SerializedName drives Gson's mapping, while the
     * constructor argument is what toString returns, so both must change together.
     */
    @SerializedName("ACTIVITY_APPROVAL_SKILLS") ACTIVITY_APPROVAL_SKILLS("ACTIVITY_APPROVAL_SKILLS"),
    @SerializedName("ACTIVITY_APPROVAL_SERVICE") ACTIVITY_APPROVAL_SERVICE("ACTIVITY_APPROVAL_SERVICE"),
    @SerializedName("ACTIVITY_APPROVAL_PHYSICAL_RECREATION") ACTIVITY_APPROVAL_PHYSICAL_RECREATION("ACTIVITY_APPROVAL_PHYSICAL_RECREATION"),
    @SerializedName("ACTIVITY_SIGNOFF") ACTIVITY_SIGNOFF("ACTIVITY_SIGNOFF"),
    @SerializedName("AJ_EVENT_APPROVAL") AJ_EVENT_APPROVAL("AJ_EVENT_APPROVAL"),
    @SerializedName("AJ_PART_EVENT_SIGNOFF") AJ_PART_EVENT_SIGNOFF("AJ_PART_EVENT_SIGNOFF"),
    @SerializedName("RP_APPROVAL") RP_APPROVAL("RP_APPROVAL"),
    @SerializedName("RP_SIGNOFF") RP_SIGNOFF("RP_SIGNOFF"),
    @SerializedName("AWARD_SIGNOFF") AWARD_SIGNOFF("AWARD_SIGNOFF"),
    @SerializedName("AWARD_OFFICE_SIGNOFF") AWARD_OFFICE_SIGNOFF("AWARD_OFFICE_SIGNOFF"),
    @SerializedName("AWARD_OFFICE_SIGNOFF_LOCALLY") AWARD_OFFICE_SIGNOFF_LOCALLY("AWARD_OFFICE_SIGNOFF_LOCALLY"),
    @SerializedName("AWARD_LEADER_ASSIGNMENT") AWARD_LEADER_ASSIGNMENT("AWARD_LEADER_ASSIGNMENT"),
    @SerializedName("AWARD_LEADER_REG_APPROVAL") AWARD_LEADER_REG_APPROVAL("AWARD_LEADER_REG_APPROVAL"),
    @SerializedName("ASSESSOR_REG_APPROVAL") ASSESSOR_REG_APPROVAL("ASSESSOR_REG_APPROVAL"),
    @SerializedName("AWARD_REG_APPROVAL") AWARD_REG_APPROVAL("AWARD_REG_APPROVAL"),
    @SerializedName("PARTICIPANT_UNASSIGNED") PARTICIPANT_UNASSIGNED("PARTICIPANT_UNASSIGNED"),
    @SerializedName("AJ_PREP_AND_TRAINING_SIGNOFF") AJ_PREP_AND_TRAINING_SIGNOFF("AJ_PREP_AND_TRAINING_SIGNOFF"),
    @SerializedName("AWARD_UNIT_REG_APPROVAL") AWARD_UNIT_REG_APPROVAL("AWARD_UNIT_REG_APPROVAL"),
    @SerializedName("PAYMENTS_CONFIRMATION_PAID") PAYMENTS_CONFIRMATION_PAID("PAYMENTS_CONFIRMATION_PAID");

    private String value;

    TaskTypesEnum(String value) {
      this.value = value;
    }

    @Override
    public String toString() {
      // Returns the stored code string, which for every constant here equals the constant's name.
      return String.valueOf(value);
    }
  }
}
