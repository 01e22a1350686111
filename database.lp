% Knowledge base that ClingoInterface grounds with each question's rules (tmp.lp).
% Facts type1_type2(x,y), the types in Atom.postProcess's order: gene, drug, disease, symptom.
gene_disease(brca1,cancer).
gene_disease(tp53,cancer).
gene_disease(il13,asthma).
gene_disease(adam33,asthma).

gene_drug(brca1,tamoxifen).
gene_drug(il13,salbutamol).

drug_disease(aspirin,flu).
drug_disease(ibuprofen,flu).
drug_disease(paracetamol,flu).
drug_disease(aspirin,migraine).
drug_disease(ibuprofen,migraine).
drug_disease(salbutamol,asthma).
drug_disease(tamoxifen,cancer).

drug_drug(aspirin,ibuprofen).
drug_drug(ibuprofen,aspirin).

drug_symptom(aspirin,nausea).
drug_symptom(ibuprofen,nausea).
drug_symptom(tamoxifen,nausea).

disease_symptom(flu,fever).
disease_symptom(flu,cough).
disease_symptom(asthma,cough).
disease_symptom(migraine,headache).
disease_symptom(migraine,nausea).
