package org.dradera.dofeparticipant.service.core.result;

/**
 * The outcome of a save that a view reports alongside the saved item.
 */
public class ServiceResult {
}
