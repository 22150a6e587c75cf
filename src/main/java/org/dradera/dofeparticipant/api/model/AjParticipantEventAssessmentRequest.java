package org.dradera.dofeparticipant.api.model;

import java.io.Serializable;

public class AjParticipantEventAssessmentRequest implements Serializable {
}
