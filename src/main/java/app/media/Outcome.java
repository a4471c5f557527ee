package app.media;

/**
 * Gives access to a response payload and its planner.
 */
public interface Outcome {
    Response getPayload();

    Planner getPlanner();
}
