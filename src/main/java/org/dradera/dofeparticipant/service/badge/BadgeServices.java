/*
 * Holds one BadgeRepository for the process, so earned badges are compared across loads in one
 * place.
 */
package org.dradera.dofeparticipant.service.badge;

/**
 * Gives the app's one badge repository.
 */
public final class BadgeServices {

    private static final BadgeRepository REPOSITORY = new BadgeRepository();

    private BadgeServices() {
    }

    public static BadgeRepository getRepository() {
        return REPOSITORY;
    }
}
