package org.dradera.dofeparticipant.api.model;

import java.io.Serializable;

public class CheckAssessorEmailAvailabilityRequest implements Serializable {
}
