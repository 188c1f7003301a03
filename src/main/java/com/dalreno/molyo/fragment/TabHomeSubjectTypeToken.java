/*
 * Gson type token that captures
 * MolyoResult<Subject.SubjectListResult<Collection.CollectionSubject>> by subclassing, so the
 * subject loader parses with the full generic type.
 */
package com.dalreno.molyo.fragment;

import com.google.gson.reflect.TypeToken;
import com.dalreno.molyo.bean.Collection;
import com.dalreno.molyo.bean.MolyoResult;
import com.dalreno.molyo.bean.Subject;

class TabHomeSubjectTypeToken
    extends TypeToken<MolyoResult<Subject.SubjectListResult<Collection.CollectionSubject>>> {
  final TabHomeSubjectLoader loader;

  TabHomeSubjectTypeToken(TabHomeSubjectLoader loader) {
    this.loader = loader;
  }
}
