/*
 * Declares an empty type with no fields, accessors or behaviour.
 */
package com.calvevia.guru.sowdambikaa.API.Model;

public class AnswerModel {
}
