/*
 * Declares no fields, so any JSON object read into it keeps no values.
 */
package org.dradera.dofeparticipant.api.model;

import java.io.Serializable;

public class CompletionStageResult implements Serializable {
}
