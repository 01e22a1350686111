/*
 * Contract for turning a DRS term string into a DRS object.
 */
package ca.syvazo.csd.nlp;

public interface Parser {
    DRS parse(String ACEText) throws Exception;
}
