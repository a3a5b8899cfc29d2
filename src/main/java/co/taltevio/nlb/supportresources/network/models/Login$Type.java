/*
 * Lists login kinds; CORPORATE and corporate are two separate constants, so lookup by name is
 * case-sensitive.
 */
package co.taltevio.nlb.supportresources.network.models;

public enum Login$Type {
    RETAIL,
    CORPORATE,
    corporate
}
